/*
 * Empty holder class for drawable resource IDs; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$drawable {
}
