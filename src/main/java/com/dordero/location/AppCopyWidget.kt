package com.dordero.location

/** Address widget whose tap also copies the address ("copy_address"). */
class AppCopyWidget : AppWidget(true)
