/*
 * Carries no data; a sticky post refreshes the sent-messages DirectMessagesFragment.
 */
package jp.pelvaren.twitwick2.events

class DirectMessageSentEvent { }
