/*
 * Empty holder class for style resource IDs; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$style {
}
