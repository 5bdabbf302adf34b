// Stands in for RxPermissions for RxJava 3 (com.github.tbruyelle:rxpermissions): the class as it is built and injected.
package com.tbruyelle.rxpermissions3

/** Built by the activity and fragment DI modules and handed to the presenters that take it. */
class RxPermissions
