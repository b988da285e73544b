/*
 * Holds the pixel geometry that every screen reads, filled once by configure from the canvas size;
 * until then the fields are zero or null. configure picks one of two fixed layouts and derives the
 * board origin, the status line and the moves counter from it.
 */
import javax.microedition.lcdui.Font;

public final class ScreenLayout {
  public static int canvasWidth  = 0;
  public static int canvasHeight = 0;
  public static int layoutWidth  = 0;
  public static int layoutHeight = 0;
  public static int tileSize;
  public static int cellSize;
  public static int borderSize;
  public static int menuSpacing;
  public static int originX;
  public static int originY;
  public static int offsetX;
  public static int offsetY;
  public static int statusX;
  public static int statusY;
  public static int movesX;
  public static int movesY;
  public static int headerHeight;
  public static String imagePath;
  public static String sizeName;
  public static final Font font =
    Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

  public static void configure(int width, int height) throws GameException {
    // Canvases smaller than 128x160 are rejected, and anything from 176x182 up gets the larger
    // layout.
    if (width < 128 || height < 160) {
      throw new GameException("CANVAS MUST BE HIGHER THAN 128x160");
    }
    sizeName = (width >= 176 && height >= 182) ? "176x182" : "128x160";
    canvasWidth = width;
    canvasHeight = height;
    if (sizeName.equals("128x160")) {
      layoutWidth = 128;
      layoutHeight = 160;
      tileSize = 20;
      cellSize = 21;
      borderSize = 1;
      menuSpacing = 3;
      offsetX = 0;
      offsetY = 0;
      // For a 128x160 canvas, originX = 0 + 1 = 1 and originY = (160 - (21*6 + 2))/2 + 1 = 17,
      // which centres a six-cell board. statusY is then 17 + 126 + 1 + 2 = 146.
      originX = (canvasWidth - layoutWidth) / 2 + ScreenLayout.borderSize;
      originY = (layoutHeight -
                 (cellSize * 6 + ScreenLayout.borderSize * 2) ) / 2 +
          ScreenLayout.borderSize;
      statusX = originX + 3;
      statusY = originY + cellSize * 6 + ScreenLayout.borderSize + 2;
      // Right-aligns the moves text, sized for two digits, 3 pixels inside the board's right edge.
      movesX = originX + cellSize * 6 - font.stringWidth("MOVES: 00") -
          3;
      movesY = statusY;
      headerHeight = 90;
    } else if (sizeName.equals("176x182")) {
      layoutWidth = 176;
      layoutHeight = 182;
      tileSize = 25;
      cellSize = 27;
      borderSize = 2;
      menuSpacing = 4;
      offsetX = 1;
      offsetY = 1;
      // For a 176-wide canvas, originX = 0 + 2 + 5 = 7, and statusY = 2 + 162 + 2 + 1 = 167.
      originX = (canvasWidth - layoutWidth) / 2 + ScreenLayout.borderSize + 5;
      originY = ScreenLayout.borderSize;
      statusX = originX + 3;
      statusY = originY + cellSize * 6 + ScreenLayout.borderSize + 1;
      movesX = originX + cellSize * 6 - font.stringWidth("MOVES: 00") -
          3;
      movesY = statusY;
      headerHeight = 115;
    }
    // The background path follows the layout name, giving /images/176x182.png for the larger
    // layout.
    imagePath = new StringBuffer("/images/").append(sizeName).append(".png").
        toString();
  }
}
