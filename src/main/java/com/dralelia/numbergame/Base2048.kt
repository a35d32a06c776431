/*
 * Declares an empty class that holds no state and no behavior.
 */
package com.dralelia.numbergame

class Base2048
