/*
 * Checks that FieldHolder gives the declaring class of a private field as its owner, and that a
 * null field makes its constructor throw NullPointerException.
 */
package com.melrolin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FieldHolderTest {
    private static class Owner {
        private int secret;
    }

    @Test
    public void ownerOfPrivateFieldAndNullField() throws Exception {
        assertEquals(Owner.class, new FieldHolder(Owner.class.getDeclaredField("secret")).getOwner());
        try {
            new FieldHolder(null);
            // This line runs only if the constructor accepts null, and then it fails the test.
            throw new AssertionError("no exception");
        } catch (NullPointerException expected) {
        }
    }
}
