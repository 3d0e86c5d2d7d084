import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * An example start: loads one record from a file of its 16-bit values (whitespace-separated
 * decimal integers, -32768 for missing), prints what it describes and its profiles, and shows
 * its data group components in a window where a display is available.
 *
 * java -cp target/classes DataGroupViewer RECORD_CLASS FILE GROUP_NAME GROUP_TYPE
 */
public class DataGroupViewer
   {
   public static void main(String[] args) throws Exception
      {
      if(args.length != 4)
         {
         System.err.println("usage: DataGroupViewer RECORD_CLASS FILE GROUP_NAME GROUP_TYPE");
         System.exit(2);
         }

      Vector values = new Vector();
      Scanner scanner = new Scanner(new File(args[1]));
      while(scanner.hasNext()) values.add(new Short(scanner.next()));
      scanner.close();
      short[] buffer = new short[values.size()];
      for(int i=0; i<buffer.length; i++) buffer[i] = ((Short)values.elementAt(i)).shortValue();

      DataGroup group = (DataGroup)Class.forName(args[0])
         .getConstructor(short[].class, String.class, int.class)
         .newInstance(buffer, args[2], Integer.parseInt(args[3]));

      System.out.println("Group:            " + group.getGroupDescription() + " " + group.getExtraGroupInfo());
      System.out.println("Contains data:    " + group.containsData());
      if(group.containsData())
         {
         System.out.println("Position:         " + group.getLatitude() + ", " + group.getLongitude());
         System.out.println("Date and time:    " + group.getDateString() + " " + group.getTimeString());
         System.out.println("Surface pressure: " + group.getSurfacePressure());
         }

      Vector collo_info = group.getGroupCollocationInfo();
      for(int i=0; i<collo_info.size(); i++)
         System.out.println("Collocation:      " + collo_info.elementAt(i));

      Vector[] prof_data = group.getProfileData();
      String[] kinds = {"temperature", "dewpoint", "water vapor"};
      for(int i=0; i<prof_data.length; i++)
         {
         System.out.println("Profile:          " + prof_data[i].elementAt(0) + " / " + prof_data[i].elementAt(1));
         for(int k=0; k<3; k++)
            {
            Profile profile = (Profile)prof_data[i].elementAt(k+2);
            if(profile == null) continue;
            System.out.print("   " + kinds[k] + ":");
            for(int p=0; p<profile.getNumberOfPoints(); p++)
               System.out.print(" " + profile.getPressure(p) + "=" + profile.getValue(p));
            System.out.println();
            }
         }

      if(GraphicsEnvironment.isHeadless()) return;

      // stack the components top to bottom, as the caller's dialog does
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      Vector components = group.getDataGroupData();
      for(int i=0; i<components.size(); i++)
         {
         JComponent comp = (JComponent)components.elementAt(i);
         comp.setAlignmentX(0f);
         panel.add(comp);
         }
      JFrame frame = new JFrame(group.getGroupDescription());
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().add(new JScrollPane(panel));
      // as large as the components, but no larger than the screen
      frame.pack();
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      frame.setSize(Math.min(frame.getWidth(), screen.width), Math.min(frame.getHeight(), screen.height));
      frame.setVisible(true);
      }
   }
