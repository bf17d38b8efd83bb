// Stand-in for the LanleNia pay SDK's pay request, which it hands to a channel with the order.
package com.og.unite.charge;

public class RequestPay {
}
