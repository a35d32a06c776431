/*
 * Lists the game modes, each tied to a board side length. From that size it derives a count of
 * numbers, a display label and a maximum value, with TIME_MODE overriding the count and adding a
 * label suffix.
 */
package com.dralelia.numbergame.gamesettings;

public enum GameModeType {

  THREE(3),
  FOUR(4),
  FIVE(5),
  SIX(6),
  SEVEN(7),
  EIGHT(8),
  SEVEN_HARD(7),
  EIGHT_HARD(8),
  TIME_MODE(5),
  EVENT_LITE(4),
  EVENT_MEDIUM(4),
  EVENT_HIGH(4);


  private int size;

  GameModeType(int size) {
    this.size = size;
  }

  public final int getNumberCount() {
    // TIME_MODE is fixed at 21. Every other mode uses size squared plus 5, so FOUR gives 4*4+5 =
    // 21 and EIGHT gives 69.
    return (this == TIME_MODE) ? 21 : size * size + 5;
  }

  public final int getSize() {
    return size;
  }

  /**
   * Builds "<size>x<size>" and then adds a suffix for the timed mode or the two hard modes. For
   * example, SEVEN_HARD gives "7x7 Hard" and TIME_MODE gives "5x5 speed mode".
   */
  public final String getDisplayName() {
    final StringBuilder builder = new StringBuilder();
    builder.append(size)
        .append("x")
        .append(size);
    if (isTimeMode()) {
      builder.append(" speed mode");
    }
    if (this == SEVEN_HARD || this == EIGHT_HARD) {
      builder.append(" Hard");
    }
    return builder.toString();
  }

  public final int getMaxValue() {
    // Math.pow returns a double, which is cast to int, so SEVEN gives 65536. Every constant has
    // its own case, so the default branch runs only for a constant added without one.
    switch (this) {
      case SIX:
      case SEVEN_HARD:
      case EIGHT_HARD: {
        return (int) Math.pow(2, 15);
      }

      case SEVEN: {
        return (int) Math.pow(2, 16);
      }

      case EIGHT: {
        return (int) Math.pow(2, 20);
      }

      case FIVE: {
        return (int) Math.pow(2, 13);
      }

      case TIME_MODE:
      case FOUR: {
        return (int) Math.pow(2, 11);
      }

      case THREE: {
        return 512;
      }

      case EVENT_LITE: {
        return 128;
      }
      case EVENT_MEDIUM: {
        return 256;
      }

      case EVENT_HIGH: {
        return 512;
      }

      default:
        return 2048;
    }
  }

  public final boolean isTimeMode() {
    return this == TIME_MODE;
  }

}
