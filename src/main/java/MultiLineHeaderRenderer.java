import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * A table header renderer that shows each "\n" in a column title as a line break. One instance
 * can serve every column of a table.
 */
public class MultiLineHeaderRenderer extends JLabel implements TableCellRenderer
   {
   public MultiLineHeaderRenderer()
      {
      setHorizontalAlignment(JLabel.CENTER);
      setOpaque(true);
      setBorder(UIManager.getBorder("TableHeader.cellBorder"));
      }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                  boolean hasFocus, int row, int column)
      {
      if(table != null && table.getTableHeader() != null)
         {
         setFont(table.getTableHeader().getFont());
         setForeground(table.getTableHeader().getForeground());
         setBackground(table.getTableHeader().getBackground());
         }
      String title = (value == null) ? "" : value.toString();
      setText("<html><center>" + title.replace("\n", "<br>") + "</center></html>");
      return(this);
      }
   }
