/*
 * Empty package-private class with no members or behaviour.
 */
package com.tallerex.mobile2015.core.eventbus;

class Placeholder {
}
