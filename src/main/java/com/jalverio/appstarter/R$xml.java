/*
 * Empty holder class for XML resource IDs; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$xml {
}
