/*
 * Declares Event as a type with no fields or methods, so its instances carry no data.
 */
package com.renralor.MeetNepali.wrapper.models;

public class Event {
}
