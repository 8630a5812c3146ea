/*
 * Empty holder class for view ID resources; it declares no fields.
 */
package com.jalverio.appstarter;

public final class R$id {
}
