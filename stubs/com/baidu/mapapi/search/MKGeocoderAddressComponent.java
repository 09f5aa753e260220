// Stand-in for the Baidu search SDK's address parts, filled from the platform's Address.
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {
	public String city, district, street, streetNumber;
}
