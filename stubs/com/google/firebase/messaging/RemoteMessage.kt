// Stand-in for Firebase Cloud Messaging's RemoteMessage: the extras of a delivered message.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(val bundle: Bundle)
