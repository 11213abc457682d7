/*
 * Dataless event type: being posted is the only information it carries.
 */
package jp.pelvaren.twitwick2.events

class HitTimeLineCacheEvent {
}
