package com.lorleria.ads;

/**
 * Type of AdActivity's unused myService field. It has no members.
 */
public class TestService {
}
