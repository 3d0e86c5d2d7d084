import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

/** Helpers the record tests share: buffers, the ln * 1024 moisture scale, dialog tables, profiles. */
final class RecordTables
   {
   private RecordTables() {}

   /** A buffer of n slots, all missing (-32768). */
   static short[] missing(int n)
      {
      short[] b = new short[n];
      Arrays.fill(b, (short)-32768);
      return b;
      }

   /** A value stored as ln(value) * 1024. */
   static short ln(double v)
      {
      return (short)Math.round(1024 * Math.log(v));
      }

   /** What a record decodes from a raw ln(value) * 1024. */
   static float wv(int raw)
      {
      return (float)Math.exp(raw / 1024.0);
      }

   /** What a record decodes from v stored as ln(v) * 1024. */
   static float q(double v)
      {
      return wv(ln(v));
      }

   /** The tables among the dialog components, nested ones included, in order. */
   static List<JTable> tables(Vector<?> components)
      {
      List<JTable> out = new ArrayList<>();
      for(Object o : components) collect((Component)o, out);
      return out;
      }

   private static void collect(Component c, List<JTable> out)
      {
      if(c instanceof JTable) out.add((JTable)c);
      else if(c instanceof Container) for(Component k : ((Container)c).getComponents()) collect(k, out);
      }

   /** The texts of the labels among the dialog components, in order. */
   static List<String> labels(Vector<?> components)
      {
      List<String> out = new ArrayList<>();
      for(Object o : components) if(o instanceof JLabel) out.add(((JLabel)o).getText());
      return out;
      }

   /** The value beside a label in the parameter table, the first of the dialog. */
   static Object param(DataGroup g, String label)
      {
      return cell(tables(g.getDataGroupData()).get(0), label);
      }

   /** The value beside a label in a table of labels and values. */
   static Object cell(JTable t, String label)
      {
      for(int r=0; r<t.getRowCount(); r++)
         if(label.equals(t.getValueAt(r, 0))) return t.getValueAt(r, 1);
      return fail("no row " + label);
      }

   static List<Object> row(JTable t, int r)
      {
      List<Object> out = new ArrayList<>();
      for(int c=0; c<t.getColumnCount(); c++) out.add(t.getValueAt(r, c));
      return out;
      }

   /** A profile's pressures, or its values. */
   static float[] points(Profile p, boolean pressures)
      {
      float[] out = new float[p.getNumberOfPoints()];
      for(int i=0; i<out.length; i++) out[i] = pressures ? p.getPressure(i) : p.getValue(i);
      return out;
      }
   }
