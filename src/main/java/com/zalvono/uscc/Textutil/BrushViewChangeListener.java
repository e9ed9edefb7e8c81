/*
 * Listener interface with no methods, so implementing it adds no obligations.
 */
package com.zalvono.uscc.Textutil;

public interface BrushViewChangeListener {
}
