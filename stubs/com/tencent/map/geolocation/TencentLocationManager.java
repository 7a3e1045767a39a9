// Stand-in for Tencent's location SDK, which no registry serves: MainActivity only names this type for a field.
package com.tencent.map.geolocation;

/**
 * Empty, unlike the SDK class it names.
 */
public class TencentLocationManager {
}
