/*
 * Stacks one SpendingCategoryPanel per category vertically under a HeaderPanel, inside a scroll
 * pane that fills the centre. A single MultiSliderModel, built with the argument 100, is created
 * before the loop and handed to every row, so all rows share it.
 */
package game.economics.gui.test;

import game.libraries.gui.MultiSliderModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class CategoryPanel extends JPanel {

	MultiSliderModel sliderModel;
	JScrollPane scroller;

	CategoryPanel( Iterator categories ) {
		setLayout( new BorderLayout() );
		add ( new HeaderPanel(), BorderLayout.NORTH );

		JPanel collection = new JPanel();

		collection.setLayout( new BoxLayout ( collection, BoxLayout.Y_AXIS ) );

		sliderModel = new MultiSliderModel(100);

		while( categories.hasNext() ) {
			// Every element of the iterator must be a SpendingCategory, or this cast throws.
			SpendingCategory category = (SpendingCategory) categories.next();
			collection.add ( addSlider( category ) );

		}

		scroller = new JScrollPane();

		this.addComponentListener( new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// Reset the size of the scroller
				scroller.setPreferredSize( new Dimension ( getSize() ) ) ;
				scroller.revalidate();
			}
		}); 

		scroller.setViewportView ( collection );				
		scroller.revalidate();
		add ( scroller, BorderLayout.CENTER );

	}
	private JPanel addSlider( SpendingCategory data  ) {
		return ( new SpendingCategoryPanel( data, sliderModel ) );
	}

}
