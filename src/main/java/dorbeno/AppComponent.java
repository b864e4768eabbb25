package dorbeno;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares nothing of its own; every member comes from KMappedMarker.
 */
public interface AppComponent extends KMappedMarker {
}
