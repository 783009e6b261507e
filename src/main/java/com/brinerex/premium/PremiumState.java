/*
 * Holds whether the premium purchase has been made, as one public flag.
 */
package com.brinerex.premium;

public class PremiumState {
    public boolean purchased;
}
