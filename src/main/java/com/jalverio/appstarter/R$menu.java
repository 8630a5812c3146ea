/*
 * Empty holder class for menu resource IDs; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$menu {
}
