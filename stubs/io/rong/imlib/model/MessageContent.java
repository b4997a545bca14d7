// Stand-in for the chat SDK's MessageContent (io.rong.imlib): the content of one chat message.
// Messages stay in memory here, so content is never encoded or sent.
package io.rong.imlib.model;

public abstract class MessageContent {
}
