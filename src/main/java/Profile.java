import java.awt.Color;
import java.util.Vector;

/**
 * A named series of (pressure, value) points for a plot, with the surface pressure below which
 * the points are dropped. Points keep the order they were added in.
 */
public class Profile
   {
   private String name;
   private int type;
   private Vector pressures = new Vector();
   private Vector values = new Vector();
   private float surface_pressure = (float)-999.99;

   /**
    * type is 0 for temperature profiles and 1 for dewpoint and mixing ratio profiles. The records
    * always pass 0, 0, Color.black and 1 for the other arguments.
    */
   public Profile(int id, String profile_name, int source, Color profile_color, int width, int profile_type)
      {
      name = profile_name;
      type = profile_type;
      }

   public void addItem(float pressure, float value)
      {
      pressures.add(new Float(pressure));
      values.add(new Float(value));
      }

   /**
    * A missing surface pressure (-999.99, -32768 or -3276.8) sets no limit.
    */
   public void setSurfacePressure(float pressure)
      {
      surface_pressure = pressure;
      }

   /**
    * Drops the points that hold no data (a missing pressure or value) and, when a surface pressure
    * was set, the points below the surface (pressure greater than the surface pressure).
    */
   public void trimProfile()
      {
      for(int i=pressures.size()-1; i>=0; i--)
         {
         float press = getPressure(i);
         float val = getValue(i);
         if(press <= 0f || val == (float)-999.99 || val == (float)-32768 ||
            (surface_pressure > 0f && press > surface_pressure))
            {
            pressures.removeElementAt(i);
            values.removeElementAt(i);
            }
         }
      }

   public int getNumberOfPoints()
      {
      return(pressures.size());
      }

   public float getPressure(int index)
      {
      return(((Float)pressures.elementAt(index)).floatValue());
      }

   public void setPressure(int index, float pressure)
      {
      pressures.setElementAt(new Float(pressure), index);
      }

   public float getValue(int index)
      {
      return(((Float)values.elementAt(index)).floatValue());
      }
   }
