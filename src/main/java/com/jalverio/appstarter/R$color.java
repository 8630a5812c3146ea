/*
 * Empty holder class for color resource IDs; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$color {
}
