/*
 * Empty holder class for mipmap resource IDs; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$mipmap {
}
