/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belmenix.zimanduo.view;

class LoginRegisterDialog {
}
