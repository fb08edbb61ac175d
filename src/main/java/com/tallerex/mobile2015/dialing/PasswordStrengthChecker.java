/*
 * Decides whether a password is strong by counting how many character classes it uses.
 */
package com.tallerex.mobile2015.dialing;

public class PasswordStrengthChecker {

    /**
     * A password is strong if it has at least 8 characters drawn from at least three of the classes
     * digits, lowercase letters, uppercase letters and other characters.
     */
    public static boolean isStrongPassword(String password) {

        // A null password is treated as weak rather than throwing.
        if (password != null && password.length() >= 8) {

            int length = password.length();

            boolean hasDigit = false;
            boolean hasLowerCase = false;
            boolean hasUpperCase = false;
            boolean hasOther = false;
            int classes = 0;

            // Each class is counted once, on its first occurrence; for example "abcdEFGH" reaches
            // only two classes and fails, while "abcdEFG1" reaches three and passes.
            for (int i = 0; i < length; i++) {

                char c = password.charAt(i);

                // Character.isDigit also accepts non-ASCII digits, while letters outside a to z
                // and A to Z, such as accented ones, fall into the other class.
                if (Character.isDigit(c)) {
                    if (!hasDigit) {
                        classes++;
                        hasDigit = true;
                    }
                } else if (c >= 'a' && c <= 'z') {
                    if (!hasLowerCase) {
                        classes++;
                        hasLowerCase = true;
                    }
                } else if (c >= 'A' && c <= 'Z') {
                    if (!hasUpperCase) {
                        classes++;
                        hasUpperCase = true;
                    }
                } else {
                    if (!hasOther) {
                        classes++;
                        hasOther = true;
                    }
                }
            }

            return classes >= 3;
        }

        return false;
    }
}
