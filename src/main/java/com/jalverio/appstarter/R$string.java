/*
 * Empty holder class for string resource IDs; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$string {
}
