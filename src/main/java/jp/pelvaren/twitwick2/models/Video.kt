package jp.pelvaren.twitwick2.models

import java.io.Serializable

/**
 * A video variant's url with the aspect ratio as width and height.
 */
class Video : Serializable {
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
}
