/*
 * Package-private marker annotation with no elements and default class-file retention.
 */
package com.belsaren.mango.tubeflim.datasource;

@interface NonNull {
}
