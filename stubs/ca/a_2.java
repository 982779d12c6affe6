// Stand-in: R8 name for kotlin.jvm.internal.markers.KMappedMarker.
package ca;

public interface a_2 extends kotlin.jvm.internal.markers.KMappedMarker {}
