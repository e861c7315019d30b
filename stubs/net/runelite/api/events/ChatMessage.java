// Stand-in for the game API's chat message event.
package net.runelite.api.events;

public class ChatMessage
{
    private final String message;

    /**
     * Holds only the text. RuneLite's event also carries type, name and sender.
     */
    public ChatMessage(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
