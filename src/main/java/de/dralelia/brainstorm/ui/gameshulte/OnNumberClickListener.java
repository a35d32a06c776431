package de.dralelia.brainstorm.ui.gameshulte;

/**
 * Интерфейс клика по кнопкам тренировки Шульте.
 */
public interface OnNumberClickListener {
    /**
     * number is the value on the pressed cell.
     */
    public void onNumberClicked(int number);
}
