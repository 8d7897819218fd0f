package st.hromlist.quotesasia.content;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import st.hromlist.quotesasia.R;

/**
 * The authors of the grid. The first entry, with no profession, is the ads tile: its Wisdom
 * describes another app, whose name for rateApp is the theme. A quote's theme is its author's profession.
 */
public class CreateArrays {
    public static final List<Author> authors = Arrays.asList(
            new Author(null, Arrays.asList(new Wisdom(R.drawable.ads_app, "Пословицы народов мира",
                    "Пословицы и поговорки со всего света.", "proverbs"))),
            author("Конфуций", R.drawable.confucius, "Философ",
                    "Учиться и не размышлять — напрасно терять время.",
                    "Не делай другим того, чего не желаешь себе.",
                    "Благородный муж ищет причину в себе, низкий — в других."),
            author("Лао-цзы", R.drawable.lao_tzu, "Философ",
                    "Путь в тысячу ли начинается с первого шага.",
                    "Знающий не говорит, говорящий не знает.",
                    "Знающий людей разумен, знающий себя просветлён."),
            author("Сунь-цзы", R.drawable.sun_tzu, "Полководец",
                    "Знай врага и знай себя — и победишь.",
                    "Лучшая победа — без сражения.",
                    "Война — это путь обмана."));

    private static Author author(String name, int image, String profession, String... quotes) {
        List<Wisdom> content = new ArrayList<>();
        for (String quote : quotes) {
            content.add(new Wisdom(image, name, quote, profession));
        }
        return new Author(profession, content);
    }
}
