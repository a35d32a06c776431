package de.dralelia.brainstorm.ui.gameshulte;

/**
 * Интерфейс нажатия на размер таблицы игры Шульте
 */
public interface OnTableSizeClickListener {
    void onTableSizeClicked(SchulteTableSize tableSize);
}
