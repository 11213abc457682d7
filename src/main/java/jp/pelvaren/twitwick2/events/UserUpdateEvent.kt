/*
 * Event carrying a twitter4j User in user, which may be null.
 */
package jp.pelvaren.twitwick2.events

import twitter4j.User

class UserUpdateEvent {
    var user: User? = null
}
