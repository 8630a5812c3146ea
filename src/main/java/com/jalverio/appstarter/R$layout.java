/*
 * Empty holder class for layout resource IDs; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$layout {
}
