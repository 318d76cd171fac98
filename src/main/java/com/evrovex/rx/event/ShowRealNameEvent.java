/*
 * Marker event type; MainActivity shows the real-name dialog on receiving one from RxBus.
 */
package com.evrovex.rx.event;

public class ShowRealNameEvent {
}
