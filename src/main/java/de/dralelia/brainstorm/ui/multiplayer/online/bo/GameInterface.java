/*
 * A parcelable question holding two int values a and b, its right answer and its text.
 */
package de.dralelia.brainstorm.ui.multiplayer.online.bo;

import android.os.Parcelable;

public interface GameInterface extends Parcelable {

    int getA();

    int getB() ;

    int getRight() ;

    String getQuestion();
}
