/*
 * Empty class carrying no data; only its type can distinguish it.
 */
package com.quamedex.sgdql.zruhmvlfx.entity.event;

public class LoadSimilarPhotosEvent {

}
