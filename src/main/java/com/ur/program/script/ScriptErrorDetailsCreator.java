/*
 * Turns a robot script error into HTML details made of three parts: a label table, a snippet of
 * the generated script around the error, and a table of URCap metadata. A play listener registered
 * in the constructor caches the script text each time a program starts playing, and every snippet
 * is cut from that cached text. createDetails asks the current program which script generator
 * wrote the error position. It then splits that generator's error labels into two field maps and
 * renders both maps and the snippet. The maps are cleared and refilled on each call, so they must
 * be filled before they are rendered.
 */
package com.ur.program.script;

import static com.ur.util.swing.HTML.*;

import com.ur.i18n.TextResource;
import com.ur.log.SuggestionProvider;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.program.PlayProgramListener;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.StringUtils;

@Singleton
public class ScriptErrorDetailsCreator implements SuggestionProvider {

  /**
   * Left margin passed to indent for the position line and the snippet block together.
   */
  private final static int MARGIN = 15;

  /**
   * Longest line, in characters, shown in the snippet; a longer line is cut to 77 characters plus
   * "...".
   */
  private final static int CHARACTERS_TO_SHOW = 80;
  /**
   * Characters kept visible from the error column onward when a long error line is shifted left.
   */
  private final static int CHARACTERS_IN_ERROR = 40;
  private final static int LINES_BEFORE_ERROR = 4;
  private final static int LINES_AFTER_ERROR = 3;
  private final static String CONTINUATION_DOTS = "...";

  /**
   * Pixel widths of the label and value columns; values are also cut as a whole to four lines of
   * MAX_VALUE_PIXELS, 1400 pixels in all.
   */
  private final static int MAX_KEY_PIXELS = 150;
  private final static int MAX_VALUE_PIXELS = 350;
  private final static int MAX_NUMBER_OF_LINES = 4;

  private final ProgramLookupService programLookupService;
  private final TextResource textResource;
  /**
   * Text of the script last started; it stays null until the first playing event arrives.
   */
  private String scriptCode;
  /**
   * Labels of the current error, filled by extractUrcapInfoFromScriptError: URCap metadata goes to
   * urCapInfo and everything else goes to scriptError, both keeping the label order.
   */
  Map<String, String> scriptError = new LinkedHashMap<String, String>();
  Map<String, String> urCapInfo = new LinkedHashMap<String, String>();

  @Inject
  public ScriptErrorDetailsCreator(EventManager eventManager, ProgramLookupService programLookupService,
      TextResource textResource) {
    // Registered as a strong listener so the cached script follows every program start;
    // preparingPlay is ignored and only playing records the text.
    eventManager.addStrongListener(PlayProgramListener.class, new PlayProgramListener() {

      @Override
      public void preparingPlay(ProgramRootNode program) {
      }

      @Override
      public void playing(ProgramRootNode programRootNode, ScriptWriter writer) {
        scriptCode = writer.toString();
        // The whole script is written to the log only when trace logging is enabled.
        if (Log.canLog(Log.Level.TRACE)) {
          Log.trace(scriptCode);
        }
      }

    });
    this.programLookupService = programLookupService;
    this.textResource = textResource;
  }

  @Override
  public String getSuggestion(RobotMessage message) {
    // Log suggestions reuse the same HTML details.
    return createDetails(message);
  }

  public String createDetails(RobotMessage robotMessage) {
    // extraData must hold a ScriptPosition, otherwise the cast throws ClassCastException.
    ScriptWriter.ScriptPosition errorPosition = (ScriptWriter.ScriptPosition) robotMessage.extraData;
    ScriptGenerator scriptGenerator = getScriptGenerator(errorPosition);
    String details = "";
    // Without a program or a generator for that position the result is an empty string. Otherwise
    // the labels are split first, because getDetailsAsHtml and getUrcapMetaData both read the maps
    // that step fills.
    if (scriptGenerator != null) {
      extractUrcapInfoFromScriptError(scriptGenerator);
      details = html(getDetailsAsHtml() + createCodeSnippetAsHtml(errorPosition) + getUrcapMetaData());
    }
    return details;
  }

  /**
   * Renders each map entry as a top-aligned table row of label and value, with the value bold when
   * isBold is set.
   */
  private String getAsHtml(Map<String, String> info, boolean isBold) {
    String table = "";
    String rows = "";
    String label, text, value;
    for (Iterator<Map.Entry<String, String>> it = info.entrySet().iterator(); it.hasNext();) {
      Map.Entry<String, String> pairs = it.next();
      // Keys pass through word truncation at 150 pixels. Values are truncated per word at 350
      // pixels and then as a whole at 350 times 4 = 1400 pixels.
      label = truncateLongWordsWithDots(MAX_KEY_PIXELS, pairs.getKey().toString());
      text = pairs.getValue().toString();
      text = truncateLongWordsWithDots(MAX_VALUE_PIXELS, text);
      value = truncateTextWithDots(MAX_VALUE_PIXELS * MAX_NUMBER_OF_LINES, text);
      if (isBold) {
        rows += tableRow(tableCellAlignTop(maxWidth(MAX_KEY_PIXELS, createCellContent(label))),
            tableCellAlignTop(maxWidth(MAX_VALUE_PIXELS, fontBold(createCellContent(value)))));
      } else {
        rows += tableRow(tableCellAlignTop(maxWidth(MAX_KEY_PIXELS, createCellContent(label))),
            tableCellAlignTop(maxWidth(MAX_VALUE_PIXELS, createCellContent(value))));
      }
    }
    table = tableWithProperties("", rows);

    // An empty map yields an empty string rather than an empty table.
    return rows.isEmpty() ? "" : table + br();
  }

  private String getUrcapMetaData() {
    String urCapMetaData = "";

    // Metadata is set off by a black rule between line breaks and appears only when at least one
    // URCap label was found.
    if (!urCapInfo.isEmpty()) {
      urCapMetaData = br() + hr("black") + br();
      urCapMetaData += getAsHtml(urCapInfo, true);
    }
    return urCapMetaData;
  }

  private void extractUrcapInfoFromScriptError(ScriptGenerator scriptGenerator) {
    List<String> info = new ArrayList<String>();
    // Keys must equal a localized name, version, developer or contact label followed by a colon;
    // any other key, including these words without the colon, counts as script error detail.
    info.add(textResource.urcapName() + ":");
    info.add(textResource.urcapVersion() + ":");
    info.add(textResource.Developer() + ":");
    info.add(textResource.urcapContactinfo() + ":");

    // Both maps are cleared first because this singleton reuses them for every message.
    scriptError.clear();
    urCapInfo.clear();
    for (Iterator<Map.Entry<String, String>> it = scriptGenerator.getScriptError().getLabels().entrySet().iterator(); it.hasNext();) {
      Map.Entry<String, String> pairs = it.next();
      if (info.contains(pairs.getKey())) {
        urCapInfo.put(pairs.getKey().toString(), pairs.getValue().toString());
      } else {
        scriptError.put(pairs.getKey().toString(), pairs.getValue().toString());
      }
    }
  }

  private String getDetailsAsHtml() {
    return getAsHtml(scriptError, false);
  }

  /**
   * The cell text is trimmed, and a cell that is empty or only whitespace becomes HTML.space()
   * instead of empty content.
   */
  private String createCellContent(Object cell) {
    String cellContent = cell.toString().trim();
    return cellContent.isEmpty() ? HTML.space() : convertToHtml(cellContent);
  }

  /**
   * Returns null when no program is loaded; otherwise the program's lookup decides which generator
   * wrote the given position.
   */
  protected ScriptGenerator getScriptGenerator(ScriptWriter.ScriptPosition errorPosition) {
    ProgramRootNode programRootNode = getProgramRootNode();
    return programRootNode == null ? null : programRootNode.getScriptGeneratorLookup().findScriptGenerator(errorPosition);
  }

  /**
   * Builds a bold script-code header, then indents the position paragraph and the preformatted
   * snippet together below it.
   */
  protected String createCodeSnippetAsHtml(ScriptWriter.ScriptPosition errorPosition) {
    String snippetHeader = p(fontBold(textResource.scriptCode()));
    String position = getPositionTextFromResource(errorPosition);
    position = p(position);
    String snippetCode = makeSnippet(errorPosition);
    return snippetHeader + indent(8, MARGIN, 0, 0, position + snippetCode);
  }

  private String getPositionTextFromResource(ScriptWriter.ScriptPosition errorPosition) {
    // A column of 0 yields the error-position text naming only the line; any other column yields
    // text naming both line and column.
    return errorPosition.getColumn() == 0 ? (textResource.errorPosition() + " "
        + textResource.linePosition(Integer.toString(errorPosition.getLine())))
        : textResource.positionInScript(Integer.toString(errorPosition.getLine()),
            Integer.toString(errorPosition.getColumn()));
  }

  private String makeSnippet(ScriptWriter.ScriptPosition errorPosition) {

    // Every range below is built from the error line alone, without the error column.
    ScriptWriter.ScriptPosition errorLine = new ScriptWriter.ScriptPosition(errorPosition.getLine());
    ScriptWriter.ScriptPosition prologStart = errorLine.add(
        new ScriptWriter.ScriptPosition(-LINES_BEFORE_ERROR, 0));
    ScriptWriter.ScriptPosition epilogStop = errorLine.add(
        new ScriptWriter.ScriptPosition(LINES_AFTER_ERROR, 0));

    // A single indentation for the whole window keeps the prolog, the error line and the epilog
    // aligned after stripping.
    int smallestIndentation = calculateIndentation(errorLine);

    // The parts are joined in display order: dots, lines before, the marked error line, lines
    // after, dots.
    String continuationProlog = makeContinuationProlog(prologStart);
    String prolog = makeProlog(prologStart, errorLine, smallestIndentation);

    String formattedErrorLine = formatErrorLine(errorPosition, smallestIndentation);

    String epilog = makeEpilog(errorLine, epilogStop, smallestIndentation);

    String continuationEpilog = makeContinuationEpilog(epilogStop);

    return pre(continuationProlog + prolog + formattedErrorLine + epilog + continuationEpilog);
  }

  /**
   * Rebuilds the window from prologStart to epilogStop and measures indentation over all its
   * lines.
   */
  private int calculateIndentation(ScriptWriter.ScriptPosition errorLine) {
    ScriptWriter.ScriptPosition prologStart = errorLine.add(
        new ScriptWriter.ScriptPosition(-LINES_BEFORE_ERROR, 0));
    ScriptWriter.ScriptPosition epilogStop = errorLine.add(
        new ScriptWriter.ScriptPosition(LINES_AFTER_ERROR, 0));

    ScriptGeneratorLookup.Range snippetRange = new ScriptGeneratorLookup.Range(prologStart, epilogStop);
    String[] snippet = codeFromRange(snippetRange);
    return findSmallestIndentation(snippet);
  }

  private String makeContinuationProlog(ScriptWriter.ScriptPosition prologStart) {
    ScriptWriter.ScriptPosition scriptStart = new ScriptWriter.ScriptPosition(1);
    // Dots are added when the script start is less than the window start, so that hidden lines
    // above are signalled.
    return scriptStart.less(prologStart) ? (CONTINUATION_DOTS + "\n") : "";
  }

  private String makeProlog(ScriptWriter.ScriptPosition prologStart, ScriptWriter.ScriptPosition errorLine,
      int smallestIndentation) {
    ScriptGeneratorLookup.Range prologRange = new ScriptGeneratorLookup.Range(prologStart, errorLine);
    return formattedCode(prologRange, smallestIndentation);
  }

  private String formatErrorLine(ScriptWriter.ScriptPosition errorPosition, int smallestIndentation) {

    ScriptWriter.ScriptPosition errorLine = new ScriptWriter.ScriptPosition(errorPosition.getLine());
    ScriptWriter.ScriptPosition nextLine = errorLine.add(new ScriptWriter.ScriptPosition(1, 0));
    ScriptGeneratorLookup.Range errorRange = new ScriptGeneratorLookup.Range(errorLine, nextLine);
    String[] snippetLines = codeFromRange(errorRange);

    // Exactly one line is expected; any other count makes the error line empty.
    String codeLine = snippetLines.length == 1 ? snippetLines[0] : "";
    // The common indentation is stripped, and a line shorter than that indentation becomes empty.
    codeLine = smallestIndentation <= codeLine.length() ? codeLine.substring(smallestIndentation) : "";
    // Converts the column into a zero-based index in the stripped line, e.g. column 9 with
    // indentation 4 gives 4. An index outside the line falls back to 0, which marks the whole
    // line.
    int errorColumn = errorPosition.getColumn() - smallestIndentation - 1;
    if (errorColumn < 0 || errorColumn >= codeLine.length()) {
      errorColumn = 0;
    }

    // Shift long lines left so the error part stays visible, then cut off the tail
    if (codeLine.length() > CHARACTERS_TO_SHOW) {
      // Example: a 120-character line with errorColumn 70 gives tooMany = 30. The line becomes
      // "..." plus the text from index 33, and errorColumn becomes 40, which is the same
      // character. The tail is then cut to 77 characters plus "...".
      if (errorColumn + CHARACTERS_IN_ERROR > CHARACTERS_TO_SHOW) {
        int tooMany = errorColumn + CHARACTERS_IN_ERROR - CHARACTERS_TO_SHOW;
        codeLine = CONTINUATION_DOTS + codeLine.substring(tooMany + CONTINUATION_DOTS.length());
        errorColumn -= tooMany;
      }
      if (codeLine.length() > CHARACTERS_TO_SHOW) {
        codeLine = codeLine.substring(0, CHARACTERS_TO_SHOW - CONTINUATION_DOTS.length()) + CONTINUATION_DOTS;
      }
    }

    // Text before the index stays normal, the rest is red, and the whole line is bold.
    String preCode = convertToHtml(codeLine.substring(0, errorColumn));
    String errorCode = convertToHtml(codeLine.substring(errorColumn));
    String code = preCode + fontColor("red", errorCode);
    return fontBold(code) + "\n";
  }

  private String makeEpilog(ScriptWriter.ScriptPosition errorLine, ScriptWriter.ScriptPosition epilogStop,
      int smallestIndentation) {

    // The epilog starts on the line after the error and runs to the window stop.
    ScriptWriter.ScriptPosition epilogStart = errorLine.add(new ScriptWriter.ScriptPosition(1, 0));
    ScriptGeneratorLookup.Range epilogRange = new ScriptGeneratorLookup.Range(epilogStart, epilogStop);
    return formattedCode(epilogRange, smallestIndentation);
  }

  private String makeContinuationEpilog(ScriptWriter.ScriptPosition epilogStop) {
    ScriptWriter.ScriptPosition scriptEnd = ScriptWriter.ScriptPosition.getEndPostion(getScriptCode());
    // Dots are added when the script end is larger than the window stop.
    return scriptEnd.larger(epilogStop) ? (CONTINUATION_DOTS + "\n") : "";
  }

  /**
   * Counts leading spaces only, so a leading tab ends the indentation. Empty or all-space lines
   * give -1 and are skipped. Example: indents of 4 and 8 plus a blank line give 4, and all blank
   * lines give 0.
   */
  private int findSmallestIndentation(String[] lines) {
    int smallestIndentation = Integer.MAX_VALUE;
    for (int i = 0; i < lines.length; i++) {
      int indentation = StringUtils.indexOfAnyBut(lines[i], " ");
      smallestIndentation = indentation == -1 ? smallestIndentation : Math.min(smallestIndentation, indentation);
    }
    return smallestIndentation == Integer.MAX_VALUE ? 0 : smallestIndentation;
  }

  /**
   * Converts both range positions into character offsets in the cached script and returns the text
   * between them.
   */
  public String getScriptCodePart(ScriptGeneratorLookup.Range range) {
    String scriptCode = getScriptCode();
    int beginIndex = range.getStart().index(scriptCode);
    int endIndex = range.getNext().index(scriptCode);
    return scriptCode != null ? scriptCode.substring(beginIndex, endIndex) : "";
  }

  private String[] codeFromRange(ScriptGeneratorLookup.Range range) {
    return getScriptCodePart(range).split("\n");
  }

  /**
   * Gives empty text when no program is loaded; otherwise gives the cached script, which is null
   * before the first play.
   */
  private String getScriptCode() {
    ProgramRootNode programRootNode = getProgramRootNode();
    return programRootNode == null ? "" : scriptCode;
  }

  private String formattedCode(ScriptGeneratorLookup.Range range, int smallestIndentation) {
    String[] snippetLines = codeFromRange(range);
    return linesToParagraphs(snippetLines, smallestIndentation);
  }

  /**
   * Each line loses the common indentation, clamped to its own length, and is cut to 77 characters
   * plus dots when longer than 80. It is then HTML-converted and ended with a newline.
   */
  private String linesToParagraphs(String[] lines, int smallestIndentation) {
    String paragraphs = "";
    for (int i = 0; i < lines.length; i++) {
      String line = lines[i];
      line = line.substring(Math.min(smallestIndentation, line.length()));
      if (line.length() > CHARACTERS_TO_SHOW) {
        line = line.substring(0, CHARACTERS_TO_SHOW - CONTINUATION_DOTS.length()) + CONTINUATION_DOTS;
      }
      paragraphs += convertToHtml(line) + "\n";
    }
    return paragraphs;
  }

  private ProgramRootNode getProgramRootNode() {
    return programLookupService.getProgramRootNode();
  }

}
