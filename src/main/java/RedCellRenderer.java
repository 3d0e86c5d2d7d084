import java.awt.Color;
import java.awt.Component;
import java.util.HashSet;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table cell renderer that draws the cells of the marked rows red and all others white.
 */
public class RedCellRenderer extends DefaultTableCellRenderer
   {
   private HashSet red_rows = new HashSet();

   public void setRowToColor(int row)
      {
      red_rows.add(new Integer(row));
      }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                  boolean hasFocus, int row, int column)
      {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if(red_rows.contains(new Integer(row))) setBackground(Color.red);
      else setBackground(Color.white);
      return(this);
      }
   }
