/*
 * Dataless event type: subscribers react only to its being posted.
 */
package jp.pelvaren.twitwick2.events

class PreferenceChangedEvent { }
