// Stand-in for the notification-compat text helper (shrunk name b.g.d.e_2): caps a notification
// text at 5,120 characters.
package b.g.d

object e_2 {
    private const val MAX_LENGTH = 5 * 1024

    fun a(text: CharSequence?): CharSequence? =
        if (text != null && text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text
}
