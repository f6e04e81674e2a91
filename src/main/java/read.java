import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class read {
    public static String p2 = new String("Неизвестно");
    public static String asrec = new String();
    public static String assym = new String();
    public static String assym2 = new String();
    public static String assym3 = new String();

    public read() {}
    /**
     * Wraps text into lines, shows the title and lines scrollably until FIRE, then blanks the
     * screen and returns a copy of the title.
     */
    public static String window(String title, String text) throws Exception {
        String line;
        String remaining;
        String beforeSpace;
        String afterSpace;
        int a; // индекс пробела
        int lastSpace;
        int lineCount;
        int len;
        int y; // координата Y текущей строки
        int height;
        int key; // нажатая клавиша
        int scrollOffset; // для скрола
        String[] lines;
        lineCount = 0;
        scrollOffset = 0;
        lastSpace = 0;
        line = new String();
        beforeSpace = new String();
        afterSpace = new String();
        // At most 1000 wrapped lines fit; every slot starts as an empty string.
        lines = new String[1000]; //ограничение 1000 строк

        //заполняем пустыми строками
        M.IC[0] = 0;
        do {
            lines[M.IC[0]] = new String();
            M.IC[0]++;
        } while ( M.IC[0] <= 999);

        //показываем холст
        Display.getDisplay(FW.fw).setCurrent(M.T);
        FW.CD = M.T;
        //сколько имеет высоту 1 буква
        height = M.G.getFont().getHeight();

        //обратимся к текст для показа
        remaining = new String(text);
        while (true) {
            a = remaining.indexOf(String.valueOf(' '));
            // выход, если нет пробела или остаток помещается в строку
            if (a < 0 || remaining.length() <= M.I.getWidth()/7)
            {
                // остаток текста становится последней строкой
                lineCount++;
                lines[lineCount-1] = remaining;
                break;
            }
            len = remaining.length();
            // The bound is inclusive, so on a 176-pixel width positions 0 to 25 are scanned for
            // the last space; a word longer than that keeps a line of its own, up to its space.
            lastSpace = a;
            for(int i = 0; M.I.getWidth()/7 >= i ; i++)
            {
                // ищем последний пробел в пределах ширины экрана
                if (S.gc(remaining, i) == ' ')
                    lastSpace = i;

            }
            beforeSpace = remaining.substring(0, lastSpace);
            line = new String(beforeSpace);
            afterSpace = remaining.substring(lastSpace + 1, len);
            remaining = new String(afterSpace);
            lineCount++;
            lines[lineCount-1] = line;
            if (a < 0)
                break;
        }
        // scrollOffset stays between -(lineCount * height) and 0; with 10 lines of height 16 that
        // is -160 to 0.
        do {
            // реагируем на кнопки
            key = M.KP;
            // вверх (UP)
            if ((key != 0 ? M.T.getGameAction(key) : 0) == Canvas.UP)
                scrollOffset += 6;

            // перемотка на 6 пикселей вниз (DOWN)
            if ((key != 0 ? M.T.getGameAction(key) : 0) == Canvas.DOWN)
                scrollOffset -= 6;

                // не более 0 (0 = вверху)
            if (scrollOffset > 0)
                scrollOffset = 0;

            // не менее -(lineCount * height)
            if (scrollOffset < -(lineCount * height))
                scrollOffset = -(lineCount * height);
            // клавиши 2, 5, 8: начало, середина, конец текста
            if (key == Canvas.KEY_NUM2)
                scrollOffset = 0;
            if (key == Canvas.KEY_NUM5)
                scrollOffset = -(lineCount * height)/2;
            if (key == Canvas.KEY_NUM8)
                scrollOffset = -(lineCount * height);

            // всплошную белый фон
            // вытираем экран
            M.G.setColor(255, 255, 255);
            M.G.fillRect(0,0, M.I.getWidth(),M.I.getHeight());

            // На заголовок: черный фон, белый текст
            M.G.setColor(0, 0, 0);
            // The black title bar is height + 4 tall and moves with the scroll, so it leaves the
            // top as the text scrolls up.
            M.G.fillRect(0,0, M.I.getWidth(), height+4+scrollOffset);
            M.G.setColor(255, 255, 255);
            M.G.drawString(title, 2, 2+scrollOffset, Graphics.TOP | Graphics.LEFT);
            // Text begins below the title bar, and each line takes height + 1 pixels.
            y = 0+height + 4;
            for(int i = 1; lineCount >= i; i++)
            {
                // Основной текст: белый фон, черный текст
                M.G.setColor(0,0,0);
                M.G.drawString(lines[i-1], 2, y + scrollOffset, Graphics.TOP | Graphics.LEFT);
                y = y + height + 1;
            }
            M.T.repaint();
            M.T.serviceRepaints();
            key = M.KC;
            M.KC = 0;
            // выход по FIRE
            if ((key != 0 ? M.T.getGameAction(key) : 0) == Canvas.FIRE) {
                break ;
            }
        } while (true);
        M.G.setColor(255, 255, 255);
        M.G.fillRect(0,0, M.I.getWidth(),M.I.getHeight());
        M.T.repaint();
        M.T.serviceRepaints();
        return new String(title);
    }

    public static void screen() throws Exception {
        //заставка
        M.G.setColor(255, 255, 255);
        M.G.fillRect(0, 0, M.I.getWidth(), M.I.getHeight());
        Thread.sleep(500);
        M.G.setColor(0, 0, 0);
        //Определяем ширину надписи и выведем текст по центру экрана
        M.G.drawString("Time Soft", (M.I.getWidth() - M.G.getFont().stringWidth("Time Soft")) / 2, M.I.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        M.T.repaint();
        M.T.serviceRepaints();
        Thread.sleep(1000);
        bel();

        M.G.setColor(0, 0, 0);
        //Определяем ширину надписи и выведем текст по центру экрана
        M.G.drawString("Time Soft.", (M.I.getWidth() - M.G.getFont().stringWidth("Time Soft.")) / 2, M.I.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        M.T.repaint();
        M.T.serviceRepaints();
        Thread.sleep(1000);
        bel();

        M.G.setColor(0, 0, 0);
        //Определяем ширину надписи и выведем текст по центру экрана
        M.G.drawString("Time Soft..", (M.I.getWidth() - M.G.getFont().stringWidth("Time Soft..")) / 2, M.I.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        M.T.repaint();
        M.T.serviceRepaints();
        Thread.sleep(1000);
        bel();

        M.G.setColor(0, 0, 0);
        //Определяем ширину надписи и выведем текст по центру экрана
        M.G.drawString("Time Soft...", (M.I.getWidth() - M.G.getFont().stringWidth("Time Soft...")) / 2, M.I.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        M.T.repaint();
        M.T.serviceRepaints();
        Thread.sleep(1000);

        bel();
        M.G.setColor(0, 0, 0);
        //Выводим картинку по центру экрана
        M.G.drawImage(Image.createImage("/word_3.png"), (M.I.getWidth() - Image.createImage("/word_3.png").getWidth()) / 2, (M.I.getHeight() - Image.createImage("/word_3.png").getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        M.T.repaint();
        M.T.serviceRepaints();
        Thread.sleep(2000);
        bel();
    }

    public static void bel() throws Exception {
        // очищаем экран
        M.G.setColor(255, 255, 255);
        M.G.fillRect(0, 0, M.I.getWidth(), M.I.getHeight());
        M.T.repaint();
        M.T.serviceRepaints();
    }
    /**
     * Integer division: szA 0 to 12 gives 7, 13 gives 14, -13 gives 0.
     */
    public static int reg_pro(int szA) throws Exception {
        int pro;
        szA = szA + 13;
        pro = (szA / 13) * 7;
        return pro;
    }
}
