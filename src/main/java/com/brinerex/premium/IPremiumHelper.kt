/*
 * Has no members. `PremiumHelperImpl` implements it.
 */
package com.brinerex.premium

interface IPremiumHelper {
}
