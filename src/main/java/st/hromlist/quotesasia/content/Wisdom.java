/*
 * Immutable record of one catalogue entry: a drawable resource id, the author's display name, the
 * quote text and a theme. The quote text also serves as the favourites key. For the ads entry, the
 * theme is the suffix rateApp appends to the store address.
 */
package st.hromlist.quotesasia.content;

public class Wisdom {
    private final int imageWisdom;
    private final String authorWisdom;
    private final String contentWisdom;
    private final String themeWisdom;

    public Wisdom(int imageWisdom, String authorWisdom, String contentWisdom, String themeWisdom) {
        this.imageWisdom = imageWisdom;
        this.authorWisdom = authorWisdom;
        this.contentWisdom = contentWisdom;
        this.themeWisdom = themeWisdom;
    }

    public int getImageWisdom() {
        return imageWisdom;
    }

    public String getAuthorWisdom() {
        return authorWisdom;
    }

    public String getContentWisdom() {
        return contentWisdom;
    }

    public String getThemeWisdom() {
        return themeWisdom;
    }
}
