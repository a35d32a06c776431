/*
 * Defines the eight square Schulte table sizes, 3x3 through 10x10. Each size carries a text label,
 * a side length and its cell count. The label also forms the size's preference key. isAvailable
 * decides, from subscription state and an A/B test flag, which sizes get marked.
 */
package de.dralelia.brainstorm.ui.gameshulte;

import de.dralelia.brainstorm.config.tests.AbTestManager;
import de.dralelia.brainstorm.helpers.PrefsHelper;

public enum SchulteTableSize
{
	SIZE_3("3x3", 3),
	SIZE_4("4x4", 4),
	SIZE_5("5x5", 5),
	SIZE_6("6x6", 6),
	SIZE_7("7x7", 7),
	SIZE_8("8x8", 8),
    SIZE_9("9x9", 9),
    SIZE_10("10x10", 10);


	/**
	 * Название размера
	 */
	private String name;
	/**
	 * Размер одной стороны матрицы
	 */
	private int size;
	private int count;

    public static final String KEY_START = "de.dralelia.schulte_table_";
	
	private SchulteTableSize(String name, int size) {
		this.name = name;
		this.size = size;
		// The cell count is the side length squared, for example 7 × 7 = 49 for SIZE_7.
		this.count = size * size;
	}

	public int getCount() {
		return count;
	}

	/**
	 * This returns the label, such as "4x4", not the enum constant name, such as "SIZE_4", that
	 * Enum.name() gives.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Keys read like "de.dralelia.schulte_table_4x4", so renaming a size changes its stored key.
	 */
	public String getPrefsKey() {
		return KEY_START  + name;
	}

	public int getSize() {
		return size;
	}

    /**
     * A subscribed user gets false for every size, and so does everyone while the premium-games
     * test is off. Otherwise only sizes 6x6 through 10x10 return true.
     */
    public boolean isAvailable()
    {
		if (PrefsHelper.isSubscribed()) {
			return false;
		}

        // Без включённого эксперимента ни одна таблица не отмечается
        if ( ! AbTestManager.INSTANCE.getRepository().isPremiumGamesTestEnabled()) {
            return false;
        }

        // SIZE_3 through SIZE_5 share the default branch, so any constant not listed also returns
        // false.
        switch (this) {
            case SIZE_3:
            case SIZE_4:
            case SIZE_5:
            default:
                return false;

            case SIZE_6:
            case SIZE_7:
            case SIZE_8:
            case SIZE_9:
            case SIZE_10:
                return true;

        }
    }
}
