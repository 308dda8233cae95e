-- Product categories (products.cat) and the recipe category tree (recipecategory.parent, 0 = top level).
-- 108 and 132 are top-level categories that hold recipes themselves, without subcategories.
INSERT INTO `category`(`id`,`name`) VALUES (1,'Овощи'),(2,'Фрукты'),(3,'Молочные продукты и яйца'),(4,'Мясо и птица'),(5,'Бакалея'),(6,'Специи и приправы'),(7,'Рыба и морепродукты');
INSERT INTO `recipecategory`(`id`,`parent`,`pic`,`name`,`count`,`count_my`) VALUES
(1,0,'','Первые блюда','2',0),
(2,0,'','Вторые блюда','4',0),
(3,0,'','Салаты','2',0),
(108,0,'','Завтраки','2',0),
(132,0,'','Выпечка','2',0),
(11,1,'','Супы','1',0),
(12,1,'','Борщи','1',0),
(21,2,'','Блюда из мяса','1',0),
(22,2,'','Блюда из птицы','1',0),
(23,2,'','Гарниры','1',0),
(24,2,'','Блюда из рыбы','1',0),
(31,3,'','Овощные салаты','1',0),
(32,3,'','Мясные салаты','1',0);
